/*
 * Abstract factory whose subclasses build a ContentView for a given Context.
 */
package unnamed;

import android.content.Context;

public abstract class ContentViewFactory {
 public abstract ContentView createView(Context context);
}
