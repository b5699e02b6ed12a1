/*
 * Callbacks that UpdatePresenter drives: the loaded audio items, each ButtonVisibility bus event
 * and the set emitted after a deletion.
 */
package app.ui.view;

import app.files.cleaner.base.BaseView;
import app.files.cleaner.model.AudioItem;
import app.files.cleaner.bus.event.ButtonVisibility;

import java.util.ArrayList;
import java.util.HashSet;

public interface UpdateView extends BaseView {

    void setAdapterData(ArrayList<AudioItem> items);

    void setShowButtonView(ButtonVisibility item);
    void removeSucessUpdate(HashSet<String> data);
}
