/*
 * ItemListPresenter replaces the shown items through setData and removes one by path on a remove
 * event.
 */
package app.ui.view;

import app.files.cleaner.base.BaseView;
import app.files.cleaner.model.MediaItem;

import java.util.ArrayList;

public interface ItemListView extends BaseView {

    void setData(ArrayList<MediaItem> mediaItems);

    void removeItem(String path);
}
