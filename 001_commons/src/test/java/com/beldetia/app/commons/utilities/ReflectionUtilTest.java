/*
 * Exercises ReflectionUtil, built here on a plain MapperHelper, in three ways. It copies an entity
 * into a new instance of a response class, where a User field arrives as an ObjectValue holding an
 * id and a description. It copies between two existing objects. It fills the default values of an
 * empty entity.
 */
package com.beldetia.app.commons.utilities;

import static org.assertj.core.api.Assertions.assertThat;

import com.beldetia.app.commons.beans.vo.CatCatalogsResponse;
import com.beldetia.app.commons.model.entity.CatCatalogValue;
import com.beldetia.app.commons.model.entity.User;
import com.beldetia.app.commons.models.Vo.UserVo;
import com.beldetia.app.commons.utilities.annotations.Mapper2;
import com.beldetia.app.commons.utilities.constans.ActionMapper;
import com.beldetia.app.commons.utilities.helper.MapperHelper;

import org.junit.jupiter.api.Test;
import org.springframework.core.annotation.AnnotatedElementUtils;

class ReflectionUtilTest {

	private final ReflectionUtil reflectionUtil = new ReflectionUtil(new MapperHelper());

	@Test
	void mapperFieldsTurnAUserOrCatalogSubclassIntoAnObjectValue() throws Exception {
		// An anonymous subclass of User, so the copy has to work with a subclass and not only the
		// exact type.
		User creator = new User() {
		};
		creator.setIdUser(1L);
		creator.setUserName("admin");
		CatCatalogValue source = new CatCatalogValue();
		source.setDescription("Consulta");
		source.setCreationUser(creator);

		CatCatalogsResponse response = reflectionUtil.copyFields(source, CatCatalogsResponse.class);

		// idUser becomes the id and userName becomes the description.
		assertThat(response.getCreationUser().getId()).isEqualTo(1L);
		assertThat(response.getCreationUser().getDescription()).isEqualTo("admin");
		// The status field is declared on the superclass of CatCatalogsResponse and carries a
		// merged Mapper2 annotation with the CATALOG action.
		assertThat(AnnotatedElementUtils.findMergedAnnotation(
				CatCatalogsResponse.class.getSuperclass().getDeclaredField("status"), Mapper2.class).action())
				.isEqualTo(ActionMapper.CATALOG);
	}

	@Test
	void copyBySettersCopiesBooleanWrappersAndLeavesANullNestedValueNull() {
		UserVo source = new UserVo();
		source.setUserName("ana");
		source.setEstatus(true);
		UserVo copy = new UserVo();
		reflectionUtil.copyFields(source, copy, false);
		assertThat(copy.getUserName()).isEqualTo("ana");
		assertThat(copy.getEstatus()).isTrue();

		CatCatalogsResponse response = new CatCatalogsResponse();
		// The third argument is true here and false above; the null creationUser of a fresh
		// CatCatalogValue must arrive as null.
		reflectionUtil.copyFields(new CatCatalogValue(), response, true);
		assertThat(response.getCreationUser()).isNull();
	}

	@Test
	void defaultValuesSkipStaticFieldsAndFillEveryLaterField() {
		User user = new User();

		reflectionUtil.setDefaultValues(user);

		// idCatProfile is asserted as well, to show that the fill reaches fields declared after
		// the first ones and not only idUser.
		assertThat(user.getIdUser()).isZero();
		assertThat(user.getUserName()).isEmpty();
		assertThat(user.getIdCatProfile()).isZero();
	}
}
