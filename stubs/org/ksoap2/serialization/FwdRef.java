// Part of the replacement of ksoap2-android (served by no registry): a reference read before the element it points to.
package org.ksoap2.serialization;

class FwdRef {
    FwdRef next;
    Object obj;
    int index;
}
