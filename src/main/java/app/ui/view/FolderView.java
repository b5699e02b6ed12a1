/*
 * Receives the picture folder list each time FolderPresenter's load emits.
 */
package app.ui.view;

import app.files.cleaner.base.BaseView;
import app.files.cleaner.model.PictureFolder;

import java.util.ArrayList;

public interface FolderView extends BaseView {

    void setPictureFoldersAdapterData(ArrayList<PictureFolder> folders);
}
