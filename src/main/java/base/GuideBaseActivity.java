package base;

/**
 * Base of the onboarding guide.
 */
public class GuideBaseActivity extends BaseActivity {
}
