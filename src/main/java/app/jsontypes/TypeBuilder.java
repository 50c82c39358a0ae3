package app.jsontypes;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import model.NameDatePair;

/**
 * Gson's type of the saved IPTV links ("iptv_list_link" in "app-content"): a list of
 * NameDatePair entries, so a parsed list holds NameDatePair objects again.
 */
public final class TypeBuilder extends TypeToken<ArrayList<NameDatePair>> {
}
