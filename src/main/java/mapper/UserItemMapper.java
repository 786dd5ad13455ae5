package mapper;

import com.dalveno.generic.dto.UserDTO;

import java.util.ArrayList;
import java.util.List;

import model.FieldForceItem;

/** Users as list rows. */
public class UserItemMapper {

    public static List<FieldForceItem> map(List<UserDTO> users) {
        List<FieldForceItem> items = new ArrayList<>();
        for (UserDTO user : users) {
            if (user == null) continue;
            FieldForceItem item = new FieldForceItem();
            item.setId(user.getId());
            item.setName(user.getName());
            item.setCode(user.getCode());
            item.setRole(user.getUserRole() == null ? null : user.getUserRole().getName());
            items.add(item);
        }
        return items;
    }
}
