package cleaner.main.core.ui.shortvideo.view;

import app.files.cleaner.base.BaseView;

/**
 * The short video screen; it reads the scan's results from its presenter.
 */
public interface ShortVideoView extends BaseView {
}
