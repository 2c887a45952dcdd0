package unnamed;

public class CountResponse {

    /**
     * Boxed, so it can be null, and unboxing a null throws.
     */
    @cqc
    @cqe(a = "data")
    public Integer data;
}
