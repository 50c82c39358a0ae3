package query;

/** The parameters of a purchases query: the product type ("inapp" or "subs") whose purchases are listed. */
public final class QueryParams {
    public final int kind;
    public String productType;

    public QueryParams(int kind) {
        this.kind = kind;
    }
}
