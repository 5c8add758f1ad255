/** Stand-in for React Native's ViewManager: native views for JS (this app registers none). */
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
