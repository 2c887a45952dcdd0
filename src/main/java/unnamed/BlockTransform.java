package unnamed;

/**
 * One in-place transform step. The bitsliced implementations mix the words of the zzca state they
 * were built on and read neither array.
 */
public interface BlockTransform {
  void permute(byte[] input, byte[] output);
}
