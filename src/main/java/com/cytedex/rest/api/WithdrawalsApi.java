/*
 * Declares two withdrawal requests that both take a WithdrawalsDto, one general and one for
 * teachers.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.dto.WithdrawalsDto;

@RestFul(api = WithdrawalsApi.class, value = "WithdrawalsApi")
public interface WithdrawalsApi {

    BaseVo withdrawals(WithdrawalsDto withdrawalsDto);
    BaseVo withdrawalsTeacher(WithdrawalsDto withdrawalsDto);
}
