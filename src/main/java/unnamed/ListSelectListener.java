package unnamed;

class ListSelectListener implements SelectionListener {
    private final ConfigFetcher fetcher;

    ListSelectListener(final ConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }

    /**
     * Copies code and label from the ServiceToggleAction at index n2 into the fetcher. The first
     * argument is ignored.
     */
    @Override
    public void onSelect(final int n, final int n2) {
        final ServiceToggleAction gp = (ServiceToggleAction) ConfigFetcher.getEntries().elementAt(n2);
        ConfigFetcher.setCode(this.fetcher, gp.code);
        ConfigFetcher.setLabel(this.fetcher, gp.label);
    }
}
