// Stand-in for the expandable-recycler-view library's group model (ExpandableGroup; the app bundles it
// under obfuscated names, so the served library can't stand in): a title and a mutable list of items.
package J7;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements Parcelable {
    private final String title;
    /** The group's items; a copy of the given list, so it can be changed in place. */
    public final List<Object> items;

    public a_2(String title, List<?> items) {
        this.title = title;
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the title; the library's ExpandableGroup also writes its items, which are
        // lost here.
        dest.writeString(title);
    }
}
