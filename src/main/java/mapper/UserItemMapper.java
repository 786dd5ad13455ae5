/*
 * Holds three separate conversions of users. Server users become list rows with their role name,
 * stored user items become picker options, and a picked option goes back to a server user. Only
 * the id, name and code cross in the last two.
 */
package mapper;

import com.dalveno.generic.dto.UserDTO;

import java.util.ArrayList;
import java.util.List;

import model.FieldForceItem;
import model.FilterOption;
import model.UserItem;

/** Users as list rows, and as picker options and back. */
public class UserItemMapper {

    public static List<FieldForceItem> map(List<UserDTO> users) {
        List<FieldForceItem> items = new ArrayList<>();
        // Null users are skipped; the list itself must not be null.
        for (UserDTO user : users) {
            if (user == null) continue;
            FieldForceItem item = new FieldForceItem();
            item.setId(user.getId());
            item.setName(user.getName());
            item.setCode(user.getCode());
            // A user without a role gets a null role rather than a failure.
            item.setRole(user.getUserRole() == null ? null : user.getUserRole().getName());
            items.add(item);
        }
        return items;
    }

    public static List<FilterOption> toFilterOptions(List<UserItem> users) {
        List<FilterOption> options = new ArrayList<>();
        if (users == null) return options;
        for (UserItem user : users) {
            // The option's id comes from getUserId, so it is the user's id and not any other id
            // the item holds.
            FilterOption option = new FilterOption(user.getUserId(), user.getName());
            option.setCode(user.getCode());
            options.add(option);
        }
        return options;
    }

    /**
     * The returned user carries only id, name and code; its role and every other field stay unset.
     */
    public static UserDTO toSyvaNor(FilterOption option) {
        UserDTO user = new UserDTO();
        user.setId(option.getId());
        user.setName(option.getName());
        user.setCode(option.getCode());
        return user;
    }
}
