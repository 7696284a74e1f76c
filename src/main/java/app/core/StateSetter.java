package app.core;

import app.scene.Callback;

/** Callback that stores the passed object and int into Painter. */
final class StateSetter implements Callback {
    @Override
    public void storeState(int first, int second, Object data, int flag) {

        // first and second are ignored; only data and flag are kept.
        Painter.stateData = data;
        Painter.stateFlag = flag;
    }
}
