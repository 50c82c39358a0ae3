package adapter;

import videos.VideoItem;

/** Told which video of a search result list was picked. */
public interface SearchRequest {
    void onItemSelected(int position, VideoItem item);
}
