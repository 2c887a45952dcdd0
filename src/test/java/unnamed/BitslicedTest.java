/*
 * Checks that three BlockTransform builders treat each bit position of the zzca state words as an
 * independent lane. A random state is permuted once. Then, for each of the 64 lanes, a state built
 * from only that lane's bits is permuted on its own. Each resulting word must equal that lane of
 * the wide result, spread the same way.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.gms.internal.zzca;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;
import java.util.function.Function;
import org.junit.Test;

/** Each bit lane is computed independently: lane k of a 64-lane run equals a one-lane run. */
public class BitslicedTest {
  /**
   * Every declared field of zzca is read and written as a long through reflection, in this one
   * fixed order for the input, output and single-lane states.
   */
  private static final Field[] WORDS = zzca.class.getDeclaredFields();

  @Test
  public void cipherLanesAreIndependent() throws Exception {
    checkLanes(state -> new BitsliceCipher(state, null));
  }

  @Test
  public void blockCipherLanesAreIndependent() throws Exception {
    checkLanes(state -> new BitslicedBlockCipher(state, new AccessMarker()));
  }

  @Test
  public void roundLanesAreIndependent() throws Exception {
    checkLanes(state -> new BitslicedRound(state, null));
  }

  private static void checkLanes(Function<zzca, BlockTransform> build) throws Exception {
    zzca wide = new zzca();
    // The fixed seed makes the random wide state the same on every run.
    Random random = new Random(15);
    for (Field word : WORDS) word.setLong(wide, random.nextLong());
    long[] in = read(wide);
    // permute gets two zero-filled 16-byte arrays; the state is read back from the same object, so
    // the result is the state changed in place.
    build.apply(wide).permute(new byte[16], new byte[16]);
    long[] out = read(wide);
    // Without this check, a transform that left the state unchanged would pass the lane comparison
    // trivially.
    assertFalse(Arrays.equals(in, out));
    for (int lane = 0; lane < 64; lane++) {
      // One lane spread over the whole word: every word is all-ones or all-zeros.
      zzca one = new zzca();
      for (int i = 0; i < WORDS.length; i++) WORDS[i].setLong(one, spread(in[i], lane));
      build.apply(one).permute(new byte[16], new byte[16]);
      long[] got = read(one);
      for (int i = 0; i < WORDS.length; i++) {
        assertEquals(WORDS[i].getName() + " lane " + lane, spread(out[i], lane), got[i]);
      }
    }
  }

  private static long spread(long word, int lane) {
    // Takes the lane's bit and negates it: 1 becomes -1 (all 64 bits set) and 0 stays 0. For
    // example, lane 3 of 8 gives -1.
    return -((word >>> lane) & 1L);
  }

  private static long[] read(zzca state) throws Exception {
    long[] words = new long[WORDS.length];
    for (int i = 0; i < WORDS.length; i++) words[i] = WORDS[i].getLong(state);
    return words;
  }
}
