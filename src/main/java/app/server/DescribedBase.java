/*
 * Service base whose getDescription returns a public, mutable description field that starts null.
 */
package app.server;

import app.device.Description;

import java.util.HashMap;

public abstract class DescribedBase extends DefaultService {
    public Description description = null;

    public DescribedBase() {
        // getRequiredClasses is overridable and runs here during construction, before any subclass
        // field initializers have run.
        Class[] clsArr = getRequiredClasses();
        HashMap<Class, Object> services = new HashMap<>();
        if (clsArr != null && clsArr.length != 0) {
            for (Class cls : clsArr) {
                services.put(cls, null);
            }
        }
    }

    public Class[] getRequiredClasses() {
        return null;
    }

    @Override
    public final Description getDescription() {
        return this.description;
    }
}
