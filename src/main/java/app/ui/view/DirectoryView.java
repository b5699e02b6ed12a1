/*
 * Callbacks that DirectoryPresenter drives: the loaded picture list, the set emitted after a
 * deletion, and each selection state from the event bus.
 */
package app.ui.view;

import app.files.cleaner.base.BaseView;
import app.files.cleaner.model.PictureItem;
import app.files.cleaner.bus.event.SelectionState;

import java.util.HashSet;
import java.util.List;

public interface DirectoryView extends BaseView {

    void setAdapterDataShow(List<PictureItem>items);

    void removeSucessUpdate(HashSet<String>strings);

    void setShowButtonView(SelectionState selection);
}
