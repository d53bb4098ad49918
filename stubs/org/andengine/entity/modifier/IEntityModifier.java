/* Stand-in for AndEngine's IEntityModifier: a modifier that animates an entity. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
}
