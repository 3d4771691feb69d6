/*
 * Empty type with no fields, used as the element type of MobileApplicationtLog's failure list.
 */
package com.dratarel.wsmodule.models;

public class MobileApplicationFailure {
}
