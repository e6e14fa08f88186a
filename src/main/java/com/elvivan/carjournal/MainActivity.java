/*
 * Declares an activity that adds nothing to Capacitor's BridgeActivity.
 */
package com.elvivan.carjournal;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
}
