// Stand-in for the premium helper's screen state holder; lets the click holders compile.
package app.state;

public final class PremiumStateHolder {
   public int state;

   public final void setState(int state) {
      this.state = state;
   }
}
