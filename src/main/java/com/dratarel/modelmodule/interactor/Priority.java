/*
 * Mutable holder pairing an int priority level with an urgent flag. The PRIORITY_ZERO to
 * PRIORITY_FIVE constants name levels 0 through 5, but the constructors and setter accept any int
 * unchecked, and the one-argument constructor leaves urgent false.
 */
package com.dratarel.modelmodule.interactor;

public class Priority {

    public static final int PRIORITY_ZERO = 0;
    public static final int PRIORITY_ONE = 1;
    public static final int PRIORITY_TWO = 2;
    public static final int PRIORITY_THREE = 3;
    public static final int PRIORITY_FOUR = 4;
    public static final int PRIORITY_FIVE = 5;

    private int priority;
    private boolean urgent;

    public Priority(int priority) {
        this(priority, false);
    }

    public Priority(int priority, boolean urgent) {
        this.priority = priority;
        this.urgent = urgent;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }
}
