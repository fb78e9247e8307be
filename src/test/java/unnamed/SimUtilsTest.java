/*
 * Sets the SIM operator and SIM state on Robolectric's TelephonyManager shadow, then checks the
 * carrier type string that SimUtils derives from them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimUtilsTest {
  @Test public void theCarrierTypeFollowsTheOperatorOfAReadySimCard() {
    Context context = RuntimeEnvironment.getApplication();
    TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
    shadowOf(telephony).setSimOperator("46001");
    shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
    assertEquals("3", SimUtils.getCarrierType(context));
    shadowOf(telephony).setSimOperator("46011");
    assertEquals("2", SimUtils.getCarrierType(context));
    shadowOf(telephony).setSimOperator("46007");
    assertEquals("1", SimUtils.getCarrierType(context));

    // Once the SIM is not ready, the operator is ignored and the answer is "0", even though the
    // last operator is still set.
    shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
    assertEquals("0", SimUtils.getCarrierType(context));
  }
}
