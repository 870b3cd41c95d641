/*
 * Checks the two local config tables through ConfigDistanceDb and ConfigPriceDb. Each test inserts
 * two rows, one with state 3, then reads the list, the highest-version row and a row by id,
 * updates rows, and closes the database. The same sequence runs against both tables, so both are
 * held to the same rules.
 */
package com.cytedex.teacheronline.sqllite;

import static org.junit.Assert.assertEquals;

import com.cytedex.rest.domain.vo.DistanceVo;
import com.cytedex.rest.domain.vo.PriceVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** config_distance and config_price: insert, update, highest version; state 3 is left out. */
@RunWith(RobolectricTestRunner.class)
public class ConfigDbTest {

	/**
	 * Builds a row in one call; the arguments follow the setters, with max before min.
	 */
	private static DistanceVo distance(long id, long version, int max, int min, int state) {
		DistanceVo d = new DistanceVo();
		d.setId(id); d.setVersionnum(version); d.setMax(max); d.setMin(min); d.setState(state);
		return d;
	}

	private static PriceVo price(long id, long version, int max, int min, int state) {
		PriceVo p = new PriceVo();
		p.setId(id); p.setVersionnum(version); p.setMax(max); p.setMin(min); p.setState(state);
		return p;
	}

	@Test
	public void distanceRowsInsertUpdateAndGiveTheirMaxVersion() {
		ConfigDistanceDb db = new ConfigDistanceDb(RuntimeEnvironment.getApplication());
		// On an empty table the query still returns an object, with version 0, rather than null.
		assertEquals(Long.valueOf(0), db.findConfigDistanceMaxVersionNum().getVersionnum());
		db.insertDistanceVo(distance(1, 7, 3000, 1000, 1));
		// Row 2 has the lower version 4 and state 3, so the list holds only row 1, and row 1 stays
		// the highest version.
		db.insertDistanceVo(distance(2, 4, 5000, 3000, 3));
		assertEquals(1, db.findAllDistanceVoList().size());
		DistanceVo read = db.findAllDistanceVoList().get(0);
		assertEquals(Integer.valueOf(3000), read.getMax());
		assertEquals(Integer.valueOf(1000), read.getMin());
		assertEquals(Long.valueOf(1), db.findConfigDistanceMaxVersionNum().getId());
		assertEquals(Long.valueOf(7), db.findConfigDistanceMaxVersionNum().getVersionnum());

		// Updating row 2 to version 9 and state 1 changes one row. Updating the absent row 5
		// changes none and inserts nothing, since the list then holds two rows.
		assertEquals(1, db.updateLocalDistanceVo(distance(2, 9, 6000, 2000, 1)));
		assertEquals(0, db.updateLocalDistanceVo(distance(5, 9, 6000, 2000, 1)));
		read = db.findDistanceVoById(2L);
		assertEquals(Integer.valueOf(6000), read.getMax());
		assertEquals(2, db.findAllDistanceVoList().size());
		assertEquals(Long.valueOf(2), db.findConfigDistanceMaxVersionNum().getId());
		db.closeDB();
	}

	@Test
	public void priceRowsInsertUpdateAndGiveTheirMaxVersion() {
		ConfigPriceDb db = new ConfigPriceDb(RuntimeEnvironment.getApplication());
		// Same sequence as the distance table. The price row read back also keeps its version 7,
		// and after the update row 2 carries version 9.
		assertEquals(Long.valueOf(0), db.findConfigPriceMaxVersionNum().getVersionnum());
		db.insertPriceVo(price(1, 7, 100, 50, 1));
		db.insertPriceVo(price(2, 4, 200, 100, 3));
		assertEquals(1, db.findAllPriceVoList().size());
		PriceVo read = db.findAllPriceVoList().get(0);
		assertEquals(Long.valueOf(7), read.getVersionnum());
		assertEquals(Integer.valueOf(100), read.getMax());
		assertEquals(Integer.valueOf(50), read.getMin());
		assertEquals(Long.valueOf(1), db.findConfigPriceMaxVersionNum().getId());

		assertEquals(1, db.updateLocalPriceVo(price(2, 9, 300, 150, 1)));
		assertEquals(0, db.updateLocalPriceVo(price(5, 9, 300, 150, 1)));
		read = db.findPriceVoById(2L);
		assertEquals(Long.valueOf(9), read.getVersionnum());
		assertEquals(Integer.valueOf(300), read.getMax());
		assertEquals(2, db.findAllPriceVoList().size());
		assertEquals(Long.valueOf(2), db.findConfigPriceMaxVersionNum().getId());
		db.closeDB();
	}
}
