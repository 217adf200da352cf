// Part of the stand-in for the app's backend, which can't be had: an account.
package backend;

/**
 * An account. password is what the app sends (DigestUtils.getPwd of the typed text). status is the
 * company verification state ("0" none, "1" passed, "2" refused, "3" in review); friendship 1 marks
 * a trial account, 2 one whose company details are incomplete, 0 neither.
 */
public class User {
    public int id;
    public String phone;
    public String password;
    public String nickName;
    /** "true" for male, "false" for female, as the profile screen reads it. */
    public String sex;
    public String avatar;
    public String status;
    public int friendship;
    public long time;
}
