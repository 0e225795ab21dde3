package com.velsatia.zgxy.model.app.group;

import java.io.Serializable;

/**
 * The group a member list belongs to. The screens read nothing from it yet.
 */
public class GroupEntity implements Serializable {
}
