// Stand-in name: androidx MultiDexApplication under the short name the app's Application extends;
// hands on to androidx.multidex.
package d.p;

public class b extends androidx.multidex.MultiDexApplication {
}
