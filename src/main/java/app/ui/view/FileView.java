/*
 * Callbacks that FilePresenter drives with the loaded files, the set emitted after a deletion and
 * each ButtonVisibility bus event.
 */
package app.ui.view;

import app.files.cleaner.base.BaseView;
import app.files.cleaner.model.FileItem;
import app.files.cleaner.bus.event.ButtonVisibility;

import java.util.HashSet;
import java.util.List;

public interface FileView extends BaseView {

    void setAdapterData(List<FileItem> items);
    void removeSucessUpdate(HashSet<String> items);
    void setShowButtonView(ButtonVisibility item);
}
