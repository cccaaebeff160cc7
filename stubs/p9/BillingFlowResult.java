// Stand-in for the premium helper's billing result; lets the p0_2 holder compile.
package p9;

public final class BillingFlowResult {
}
