/*
 * Holds four independent, optional criteria as mutable fields. Serializing the filter also writes
 * the month, market, role and user it holds, so each of those objects must be serializable.
 */
package model;

import java.io.Serializable;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import date.YearMonth;

/** What the monthly allowance lists are narrowed to: a month, a market, a role, a user. */
public class MonthlyAllowanceFilterModel implements Serializable {

    /**
     * The single-type import makes this date.YearMonth, not model.YearMonth in this same package;
     * an explicit import shadows a type of the same name in the package.
     */
    private YearMonth yearMonth;
    private Market market;
    private UserRoleDTO role;
    private UserDTO user;

    public YearMonth getYearMonth() { return yearMonth; }
    public void setYearMonth(YearMonth yearMonth) { this.yearMonth = yearMonth; }

    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }

    public UserRoleDTO getRole() { return role; }
    public void setRole(UserRoleDTO role) { this.role = role; }

    public UserDTO getUser() { return user; }
    public void setUser(UserDTO user) { this.user = user; }
}
