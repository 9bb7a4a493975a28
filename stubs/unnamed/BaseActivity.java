// Stand-in for androidx.activity.ComponentActivity under its renamed name (served): it is that class.
package unnamed;

import androidx.activity.ComponentActivity;

public class BaseActivity extends ComponentActivity {
}
