/*
 * A MyReactActivity subclass with no behavior of its own.
 */
package com.zenrodor.activity;

public class MotorPositionActivity extends MyReactActivity {
}
