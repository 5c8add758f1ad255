/*
 * Adds nothing to DriverInCheckListener and colors its checkbox the same way.
 */
package com.zenrodor.activity;

/**
 * 同 DriverInCheckListener
 */
final class DriverOutCheckListener extends DriverInCheckListener {

    DriverOutCheckListener(EnclosureSetActivity activity) {
        super(activity);
    }
}
