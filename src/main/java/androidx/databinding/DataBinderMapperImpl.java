package androidx.databinding;

/**
 * The app module's merged mapper: the app's own layouts, then those of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belvarex.screenmirroring2.miracast.casttv.DataBinderMapperImpl());
    }
}
