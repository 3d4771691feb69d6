// Replacement of ksoap2's AttributeContainer under the name the code calls (c.b.a.SoapObjectBase); chain org AttributeContainer <- a_2 <- AttributeContainer <- SoapNode <- SoapObjectBase <- SoapEntity.
package c.b.a;

public class SoapObjectBase extends SoapNode {
}
