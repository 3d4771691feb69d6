// Replacement of ksoap2's AttributeContainer under the name the code calls (c.b.a.SoapEntity); chain org AttributeContainer <- a_2 <- AttributeContainer <- SoapNode <- SoapObjectBase <- SoapEntity.
package c.b.a;

public class SoapEntity extends SoapObjectBase {
}
