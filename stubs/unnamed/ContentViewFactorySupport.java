/*
 * The type that ContentViewFactory.java builds; nothing in the copy says more about it.
 */
package unnamed;

class ContentView {
}
