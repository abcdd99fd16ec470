/*
 * Stand-in for the customer service, which a server provides and which can't be had here.
 * Customers are kept on the device: registering refuses an email that is taken, signing in refuses
 * an unknown email or a wrong password, and the signed-in customer's profile can be read and changed,
 * and their password changed.
 */
package evnotra.service.customer;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import evnotra.common.SPManager;

public final class CustomerService {
    private static final String CUSTOMERS_KEY = "evnotra.stub.customers";
    private static final String SIGNED_IN_KEY = "evnotra.stub.signedin";
    private static final CustomerService INSTANCE = new CustomerService();

    /** A customer as the stand-in keeps it. */
    static final class Customer {
        String password;
        HashMap<Integer, Object> profile;
    }

    private CustomerService() {
    }

    public static CustomerService getInstance() {
        return INSTANCE;
    }

    private HashMap<String, Customer> customers() {
        HashMap<String, Customer> customers = SPManager.getObject(CUSTOMERS_KEY,
                new TypeToken<HashMap<String, Customer>>() { }.getType());
        return customers != null ? customers : new HashMap<String, Customer>();
    }

    /** Registers and signs in a new customer; false when the email is empty or taken. */
    public boolean register(String email, String password, HashMap<Integer, Object> profile) {
        HashMap<String, Customer> customers = customers();
        if (email == null || email.isEmpty() || customers.containsKey(email)) {
            return false;
        }
        Customer customer = new Customer();
        customer.password = password;
        customer.profile = profile;
        customers.put(email, customer);
        SPManager.putObject(CUSTOMERS_KEY, customers);
        SPManager.setString(SIGNED_IN_KEY, email);
        return true;
    }

    /** Signs the customer in; false for an unknown email or a wrong password. */
    public boolean signIn(String email, String password) {
        Customer customer = customers().get(email);
        if (customer == null || !customer.password.equals(password)) {
            return false;
        }
        SPManager.setString(SIGNED_IN_KEY, email);
        return true;
    }

    /** The signed-in customer's profile by field id, or null when nobody is signed in. */
    public HashMap<Integer, Object> getProfile() {
        Customer customer = customers().get(SPManager.getString(SIGNED_IN_KEY, ""));
        return customer == null ? null : customer.profile;
    }

    /**
     * Changes the given fields of the signed-in customer's profile, and the password unless it is
     * null; false when nobody is signed in.
     */
    public boolean updateProfile(HashMap<Integer, Object> values, String password) {
        HashMap<String, Customer> customers = customers();
        Customer customer = customers.get(SPManager.getString(SIGNED_IN_KEY, ""));
        if (customer == null) {
            return false;
        }
        customer.profile.putAll(values);
        if (password != null) {
            customer.password = password;
        }
        SPManager.putObject(CUSTOMERS_KEY, customers);
        return true;
    }
}
