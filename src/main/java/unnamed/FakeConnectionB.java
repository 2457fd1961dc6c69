package unnamed;

/**
 * Another of ConfigFetcher's "sms" connections; it behaves as FakeConnectionA.
 */
final class FakeConnectionB extends FakeConnectionA {
}
