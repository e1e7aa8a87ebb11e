/*
 * Builds UserAssignedDetail entries for an AssignedUnassignedListVO from lists of users, with a
 * UserRepository supplied through the constructor. findUnassigned works out which users fall in
 * neither status list, and addUnassigned adds a detail entry for each such user.
 */
package com.beldetia.app.users.service;

import com.beldetia.app.commons.model.entity.User;
import com.beldetia.app.users.beans.vo.AssignedUnassignedListVO;
import com.beldetia.app.users.beans.vo.AssignedUnassignedListVO.UserAssignedDetail;
import com.beldetia.app.users.model.entity.repository.UserRepository;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class UserByAssignmentService {

    private static final Logger log = LoggerFactory.getLogger(UserByAssignmentService.class);

    private UserRepository userRepository;

    public AssignedUnassignedListVO findUsers(Long idQuestionnaire, Long idTimeFrame) {
        return null;
    }

    private List<User> findUnassigned(List<User> allUsers, List<User> assignedStatus, List<User> notAssignedStatus) {
        // Copies the list so the caller's list is left untouched. Removal relies on User equality,
        // drops every matching occurrence and keeps the order of the rest. Example: all [a, b, c,
        // d], assigned [b] and not assigned [d] give [a, c].
        List<User> differences = new ArrayList<User>(allUsers);
        differences.removeAll(assignedStatus);
        differences.removeAll(notAssignedStatus);
        return differences;
    }

    private UserAssignedDetail buildUserAssignedDetail (Long idAssignment, Long idUser, String username) {
        UserAssignedDetail userAssignedDetail = new UserAssignedDetail();
        userAssignedDetail.setIdAssignment(idAssignment);
        userAssignedDetail.setIdUser(idUser);
        userAssignedDetail.setUsername(username);
        return userAssignedDetail;
    }

    private void addAssigned(AssignedUnassignedListVO assignedUnassignedVO, List<User> assignedStatuses, Long idQuestionnaire, Long idTimeFrame) {
    }

    /**
     * Unassigned users have no assignment, so each entry carries 0 as its assignment id, together
     * with the user's id and name.
     */
    private void addUnassigned(AssignedUnassignedListVO assignedUnassignedVO, List<User> notAssignedStatuses ) {
        notAssignedStatuses.stream()
                .map(user -> buildUserAssignedDetail(0L, user.getIdUser(), user.getUserName()))
                .forEach(assignedUnassignedVO::addUnassigned);
    }

    public UserByAssignmentService(final UserRepository userRepository) {
        super();
        this.userRepository = userRepository;
    }


}
