package unnamed;

/**
 * One 原地挂机 entry of an ActionGroup.
 */
final class YuandiCommand {
}
