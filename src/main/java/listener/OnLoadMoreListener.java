package listener;

/** Told when a list has scrolled near its end, so the next page can be asked for. */
public interface OnLoadMoreListener {
    void onLoadMore(boolean reachedEndOfList);
}
