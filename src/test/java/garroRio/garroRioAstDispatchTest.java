/*
 * Checks that each of the nine expression nodes calls its own visit method from accept. A dynamic
 * proxy implements the visitor and records every call as the method name plus the simple class
 * name of the argument. Comparing the whole list also proves that each accept makes exactly one
 * call, in order.
 */
package garroRio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class garroRioAstDispatchTest {
	@Test
	void everyExpressionCallsItsOwnVisitMethod() {
		List<String> calls = new ArrayList<>();
		// The handler returns null, which every void visit method accepts.
		garroRioAstVisitor visitor = (garroRioAstVisitor)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{garroRioAstVisitor.class}, (proxy, method, args) -> {
			calls.add(method.getName() + " " + args[0].getClass().getSimpleName());
			return null;
		});
		garroRioTypeReference type = garroRioTypeReference.intType();
		garroRioExpression[] none = new garroRioExpression[0];
		garroRioExpression[] nodes = {
			new garroRioIntLiteral(1), new garroRioStringLiteral("s".toCharArray()), new garroRioNullLiteral(), new garroRioThisReference(),
			new garroRioFieldReference(null, new garroRioThisReference()), new garroRioAllocation(type, none),
			new garroRioAssignment(new garroRioThisReference(), new garroRioNullLiteral()), new garroRioArrayInitializer(none, type),
			new garroRioMethodCall("m".toCharArray(), type, new garroRioThisReference(), none)};
		List<String> expected = new ArrayList<>();
		for(garroRioExpression node : nodes) {
			node.accept(visitor);
			String kind = node.getClass().getSimpleName();
			// For garroRioIntLiteral, dropping the prefix gives "visitIntLiteral
			// garroRioIntLiteral"; a node that dispatches to another kind's method breaks the
			// equality.
			expected.add("visit" + kind.substring("garroRio".length()) + " " + kind);
		}
		assertEquals(expected, calls);
	}
}
