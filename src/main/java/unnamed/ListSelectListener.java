package unnamed;

class ListSelectListener implements SelectionListener {
    private final ConfigFetcher fetcher;

    ListSelectListener(final ConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }

    /**
     * Copies code and label from the ServiceToggleAction at index into the fetcher. The first
     * argument is ignored.
     */
    @Override
    public void onSelect(final int unused, final int index) {
        final ServiceToggleAction entry = (ServiceToggleAction) ConfigFetcher.getEntries().elementAt(index);
        ConfigFetcher.setCode(this.fetcher, entry.code);
        ConfigFetcher.setLabel(this.fetcher, entry.label);
    }
}
