// Replacement of ksoap2's KvmSerializable under the name the code calls (c.b.a.PropertyHolder).
package c.b.a;

public interface PropertyHolder extends org.ksoap2.serialization.KvmSerializable {
}
