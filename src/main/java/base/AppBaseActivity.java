package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class of the splash screen.
 */
public class AppBaseActivity extends AppCompatActivity {
}
