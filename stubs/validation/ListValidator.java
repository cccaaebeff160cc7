// Stand-in for the ads SDK's list check; lets the t_2 holder compile.
package validation;

import java.util.List;

public interface ListValidator {
   boolean isValid(List list);
}
