// Replacement of ksoap2's AttributeContainer under the name the code calls (c.b.a.a_2); chain org AttributeContainer <- a_2 <- AttributeContainer <- SoapNode <- SoapObjectBase <- SoapEntity.
package c.b.a;

public class a_2 extends org.ksoap2.serialization.AttributeContainer {
}
