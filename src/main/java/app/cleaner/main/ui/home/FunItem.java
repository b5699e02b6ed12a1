/*
 * A plain holder for one feature entry: an int type plus icon and title values, which the
 * presenter fills with drawable and string resource ids.
 */
package app.cleaner.main.ui.home;

public class FunItem {
    public int icon;
    public int title;
    public int type;

    public int getType() {
        return this.type;
    }

    public int getIcon() {
        return this.icon;
    }

    public int getTitle() {
        return this.title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(int title) {
        this.title = title;
    }
}
